/* Stand-in for the BlurView library (eightbitlab, not served here): a frame that shows its overlay colour over its children, without blurring what lies behind. */
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
