package app.startup

/**
 * Start-up work that runs once in PofiApplication.onCreate, after billing is set up. Nothing else
 * is registered here in this build.
 */
object StartupManager {
    fun init() {}
}
