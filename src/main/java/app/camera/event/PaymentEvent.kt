package app.camera.event

/**
 * An order was paid.
 */
class PaymentEvent
