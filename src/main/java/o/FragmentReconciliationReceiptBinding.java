package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of fragment_reconciliation_receipt: the receipt (layout_reconciliation_receipt) in a scroll view. */
public final class FragmentReconciliationReceiptBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ReceiptLayout receiptLayout;

    private FragmentReconciliationReceiptBinding(ScrollView rootView, ReceiptLayout receiptLayout) {
        this.rootView = rootView;
        this.receiptLayout = receiptLayout;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentReconciliationReceiptBinding bind(View view) {
        View receipt = ViewBindings.findChildViewById(view, R.id.receipt_layout);
        if (receipt == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.receipt_layout));
        }
        return new FragmentReconciliationReceiptBinding((ScrollView) view, ReceiptLayout.bind(receipt));
    }

    /** View binding of layout_reconciliation_receipt: the batch's lines, then its schemes. */
    public static final class ReceiptLayout implements ViewBinding {
        private final LinearLayout rootView;
        public final TextView titleText;
        public final TextView uuidText;
        public final TextView dateText;
        public final TextView countText;
        public final TextView totalText;
        public final SchemesLayout schemesLayout;

        private ReceiptLayout(LinearLayout rootView, TextView[] texts, SchemesLayout schemesLayout) {
            this.rootView = rootView;
            this.titleText = texts[0];
            this.uuidText = texts[1];
            this.dateText = texts[2];
            this.countText = texts[3];
            this.totalText = texts[4];
            this.schemesLayout = schemesLayout;
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }

        public static ReceiptLayout bind(View view) {
            int[] ids = {R.id.receipt_title_text, R.id.receipt_uuid_text, R.id.receipt_date_text,
                    R.id.receipt_count_text, R.id.receipt_total_text, R.id.schemes_layout};
            View[] views = new View[ids.length];
            for (int i = 0; i < ids.length; i++) {
                views[i] = ViewBindings.findChildViewById(view, ids[i]);
                if (views[i] == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            + view.getResources().getResourceName(ids[i]));
                }
            }
            TextView[] texts = {(TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3],
                    (TextView) views[4]};
            return new ReceiptLayout((LinearLayout) view, texts, SchemesLayout.bind(views[5]));
        }
    }

    /** View binding of layout_reconciliation_schemes: one row a card scheme. */
    public static final class SchemesLayout implements ViewBinding {
        private final LinearLayout rootView;
        public final RecyclerView schemesRecyclerView;

        private SchemesLayout(LinearLayout rootView, RecyclerView schemesRecyclerView) {
            this.rootView = rootView;
            this.schemesRecyclerView = schemesRecyclerView;
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }

        public static SchemesLayout bind(View view) {
            RecyclerView list = ViewBindings.findChildViewById(view, R.id.schemes_recycler_view);
            if (list == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.schemes_recycler_view));
            }
            return new SchemesLayout((LinearLayout) view, list);
        }
    }
}
