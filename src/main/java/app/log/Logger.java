/*
 * Declares five severity levels, verbose through error, each with a plain form and a form that
 * also carries a Throwable; AndroidLogger implements all ten over android.util.Log.
 */
package app.log;

/**
 * Logger Base Define
 *
 */
public interface Logger
{
    void verbose( String tag, String msg );

    void verbose( String tag, String msg, Throwable t );

    void debug( String tag, String msg );

    void debug( String tag, String msg, Throwable t );

    void info( String tag, String msg );

    void info( String tag, String msg, Throwable t );

    void warn( String tag, String msg );

    void warn( String tag, String msg, Throwable t );

    void error( String tag, String msg );

    void error( String tag, String msg, Throwable t );

}
