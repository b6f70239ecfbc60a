package app.camera.event

/** A work's drawing record reached the server (PaintStatsCollector's goal report). */
class ArchiveUploadedEvent
