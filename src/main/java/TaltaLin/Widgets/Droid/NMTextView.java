package TaltaLin.Widgets.Droid;

/**
 * Managed peer of taltalin.widgets.droid.NMTextView. It overrides nothing, so the view is all
 * TextView.
 */
public class NMTextView {
    public NMTextView(taltalin.widgets.droid.NMTextView view) {
    }
}
