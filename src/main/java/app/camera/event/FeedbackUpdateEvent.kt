package app.camera.event

/**
 * A feedback thread changed (sent, replied to or closed): its views reload.
 */
class FeedbackUpdateEvent
