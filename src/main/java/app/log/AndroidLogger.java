/*
 * Implements Logger by forwarding each level to the matching android.util.Log call (verbose to
 * Log.v, debug to Log.d, info to Log.i, warn to Log.w, error to Log.e), passing tag, message and
 * optional throwable through unchanged. One static flag, shared by every instance, gates all ten
 * methods, so clearing it silences all output at once.
 */
package app.log;

import android.util.Log;

/**
 * Logger that writes to android.util.Log while enabled.
 */
public final class AndroidLogger implements Logger
{
    /**
     * Read on every call rather than cached, so changing it affects the next call from any
     * instance; it starts true, so logging is on until something sets it false.
     */
    public static boolean enabled = true;

    @Override
    public final void verbose( final String tag, final String msg )
    {
        if ( enabled )
        {
            Log.v( tag, msg );
        }
    }

    @Override
    public final void verbose( final String tag, final String msg, final Throwable t )
    {
        if ( enabled )
        {
            // The Throwable overloads of Log append the stack trace to the message.
            Log.v( tag, msg, t );
        }
    }

    @Override
    public final void debug( final String tag, final String msg )
    {
        if ( enabled )
        {
            Log.d( tag, msg );
        }
    }

    @Override
    public final void debug( final String tag, final String msg, final Throwable t )
    {
        if ( enabled )
        {
            Log.d( tag, msg, t );
        }
    }


    @Override
    public final void info( final String tag, final String msg )
    {
        if ( enabled )
        {
            Log.i( tag, msg );
        }
    }

    @Override
    public final void info( final String tag, final String msg, final Throwable t )
    {
        if ( enabled )
        {
            Log.i( tag, msg, t );
        }
    }

    @Override
    public final void warn( final String tag, final String msg )
    {
        if ( enabled )
        {
            Log.w( tag, msg );
        }
    }

    @Override
    public final void warn( final String tag, final String msg, final Throwable t )
    {
        if ( enabled )
        {
            Log.w( tag, msg, t );
        }
    }

    @Override
    public final void error( final String tag, final String msg )
    {
        if ( enabled )
        {
            Log.e( tag, msg );
        }
    }

    @Override
    public final void error( final String tag, final String msg, final Throwable t )
    {
        if ( enabled )
        {
            Log.e( tag, msg, t );
        }
    }
}
