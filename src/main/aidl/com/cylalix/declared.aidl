interface com.cylalix.smartpos.service.CcidListener;
parcelable android.graphics.Bitmap;
