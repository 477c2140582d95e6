// Stand-in for AnyLayer (per.goweii.anylayer, not served by any registry): only the members this app calls.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/** The callback types that an AnyLayer takes. */
public final class LayerManager {
    private LayerManager() {
    }

    /** Animations of the content view when the layer shows and when it goes. */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /** Fills the content view once it is inflated, before the layer shows. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }
}
