package app.home;

/**
 * Base for ArchiveHost implementations that need no action on commitArchive.
 */
public abstract class NoOpCallbackBase implements TransitionDetailFragment.ArchiveHost {
    @Override
    public void commitArchive() {}
}
