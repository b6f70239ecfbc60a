package app.upload;

/**
 * The interceptor of PaintApi's unused alternative client; it sends the same login header.
 */
public class AltAuthInterceptor extends AuthInterceptor {
}
