package app.log;

import logging.BaseFragment;

/**
 * Logger using the "JCore" common tag.
 *
 */
public final class CoreLogger extends BaseFragment
{
    @Override
    public final String getCommonTag()
    {
        // Fixed value; every call returns the same tag.
        return "JCore";
    }
}
