/*
 * Implements clearPending of ArchiveDetailFragment.ArchiveHost as doing nothing; subclasses supply
 * the rest.
 */
package app.home;

public abstract class NoOpCallbackBase implements ArchiveDetailFragment.ArchiveHost {
    @Override
    public void clearPending() {}
}
