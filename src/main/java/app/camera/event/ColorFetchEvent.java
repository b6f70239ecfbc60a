/*
 * Immutable event carrying three int color channels, compared and hashed by value. The constructor
 * does no range check, so channels outside 0 to 255 are stored as given.
 */
package app.camera.event;

public final class ColorFetchEvent {
    private final int red;
    private final int green;
    private final int blue;

    public ColorFetchEvent(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public final int getBlue() {
        return this.blue;
    }

    public final int getGreen() {
        return this.green;
    }

    public final int getRed() {
        return this.red;
    }

    @Override
    public String toString() {
        int i = this.red;
        int i2 = this.green;
        int i3 = this.blue;
        StringBuilder sb = new StringBuilder();
        // The text form labels the channels r, g and b rather than by their field names.
        sb.append("ColorFetchEvent(r=");
        sb.append(i);
        sb.append(", g=");
        sb.append(i2);
        sb.append(", b=");
        sb.append(i3);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds red, green and blue with multiplier 31; e.g. (1, 2, 3) gives (1*31 + 2)*31 + 3 =
        // 1026.
        return (((Integer.hashCode(this.red) * 31) + Integer.hashCode(this.green)) * 31) + Integer.hashCode(this.blue);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorFetchEvent)) {
            return false;
        }
        ColorFetchEvent colorFetchEvent = (ColorFetchEvent) obj;
        // Channels are compared in order, and the first mismatch returns false.
        if (this.red != colorFetchEvent.red) {
            return false;
        }
        if (this.green != colorFetchEvent.green) {
            return false;
        }
        if (this.blue != colorFetchEvent.blue) {
            return false;
        }
        return true;
    }
}
