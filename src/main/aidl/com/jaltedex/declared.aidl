parcelable android.os.Bundle;
parcelable android.graphics.Bitmap;
interface com.jaltedex.service.aidl.cardreader.IEmvCardListener;
