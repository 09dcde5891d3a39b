package app.log;

import logging.BaseFragment;

/**
 * AppLog Facade
 *
 */
public final class AppLog
{
    /**
     * Every static method here forwards to this one shared instance. It is created when the class
     * loads and never reassigned in this class, so all facade calls go through CoreLogger.
     */
    private static BaseFragment logger = new CoreLogger();

    public AppLog()
    {
    }

    /**
     * Core Log - 详细
     */
    public static void verbose( final String tag, final String message )
    {
        logger.v( tag, message );
    }

    /**
     * Core Log - 详细
     */
    public static void verbose( final String tag, final String message, final Throwable tr )
    {
        logger.v( tag, message, tr );
    }

    /**
     * Core Log - 极详细
     */
    public static void verboseDetailed( String tag, String message )
    {
        logger.vv( tag, message );
    }

    /**
     * Core Log - 极详细
     */
    public static void verboseDetailed( String tag, String message, Throwable tr )
    {
        logger.d( tag, message, tr );
    }


    /**
     * Core Log - 调试输出
     */
    public static void debug( final String tag, final String message )
    {
        logger.d( tag, message );
    }

    /**
     * Core Log - 调试输出
     */
    public static void debug( final String tag, final String message, final Throwable tr )
    {
        logger.d( tag, message, tr );
    }

    /**
     * Core Log - 调试输出 - 详细
     */
    public static void debugDetailed( final String tag, final String message )
    {
        logger.dd( tag, message );
    }

    /**
     * Core Log - 调试输出 - 详细
     */
    public static void debugDetailed( final String tag, final String message, final Throwable tr )
    {
        logger.ww( tag, message, tr );
    }

    /**
     * Core Log - 常规/提示
     */
    public static void info( final String tag, final String message )
    {
        logger.i( tag, message );
    }

    /**
     * Core Log - 常规/提示
     */
    public static void info( final String tag, final String message, Throwable tr )
    {
        logger.i( tag, message, tr );
    }

    /**
     * Core Log - 常规/提示 - 详细
     */
    public static void infoDetailed( final String tag, final String message )
    {
        logger.ii( tag, message );
    }

    /**
     * Core Log - 常规/提示 - 详细
     */
    public static void infoDetailed( final String tag, final String message, final Throwable tr )
    {
        logger.ee( tag, message, tr );
    }

    /**
     * Core Log - 警告
     */
    public static void warn( final String tag, final String message )
    {
        logger.w( tag, message );
    }

    /**
     * Core Log - 警告
     */
    public static void warn( final String tag, final String message, final Throwable tr )
    {
        AppLog.errorDetailed( tag, message + ",logThrowable:" + tr );
    }

    /**
     * Core Log - 警告 - 详细
     */
    public static void warnDetailed( final String tag, final String message )
    {
        logger.ww( tag, message );
    }

    /**
     * Core Log - 错误
     */
    public static void error( final String tag, final String message )
    {
        // AppLog keeps no enabled flag of its own; each call is forwarded unchanged.
        logger.e( tag, message );
    }

    /**
     * Core Log - 错误 - 详细
     */
    public static void errorDetailed( final String tag, final String message )
    {
        logger.ee( tag, message );
    }

}
