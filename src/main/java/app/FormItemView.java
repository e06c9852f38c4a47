package app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One item of the input form (InputFormBinding.name): a vertical container for the item's views,
 * declared in the layout input_form.
 */
public class FormItemView extends LinearLayout {
    public FormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
