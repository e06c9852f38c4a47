/*
 * Builds and holds the views of an error dialog layout, and routes every entry point through one
 * `dispatch` method. `dispatch` turns its seven integer arguments into a selector and runs one of
 * three private routines on the objects in its array argument. `bindViews` looks up each required
 * child of the given view, builds nested bindings for three of them, and constructs the binding.
 * `extractConstraintLayout` and `extractRoot` read back the stored root. Each routine advances the
 * two static counters, and the parity of those counters decides which branch runs next, so the
 * routines share state across calls.
 */
package internal;

import binding.KeypadBinding;

import app.IconTextRowBinding;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class ErrorDialogBinding implements ViewBinding {
    // Branch state shared by the dispatched routines.
    private static int dispatchStateA = 1;
    /**
     * Second branch counter, starting at 0. The routines write it only as some sum modulo 128, so
     * with non-negative sums it stays in 0..127.
     */
    private static int dispatchStateB = 0;
    /**
     * Nested binding built by `IconTextRowBinding.dispatch` from the child with id
     * error_dialog_settings_display, not from the child with id display.
     */
    public final IconTextRowBinding display;
    /**
     * Nested binding built by `MotionCardBinding.dispatch` from the child whose id is
     * R.id.display.
     */
    private MotionCardBinding developmentSettings;
    /**
     * Button found under error_dialog_settings_button; it is the last view `bindViews` looks up
     * before it constructs the binding.
     */
    public final AppCompatButton button;
    /**
     * Nested binding built by `KeypadBinding.dispatch` from the child with id storage_display.
     */
    public final KeypadBinding storageDisplay;

    /**
     * The view handed to `bindViews`, cast to `ConstraintLayout` there, so a root of any other
     * type fails with a `ClassCastException` before this field is set. `extractConstraintLayout`
     * returns this field.
     */
    private final ConstraintLayout rootView;
    private ImageView imageView;
    private LinearLayoutCompat compatLayout;
    private LinearLayout layout;
    private MaterialTextView textView;

    /**
     * Only `bindViews` calls this, and only after every lookup has returned non-null, so each
     * stored reference is non-null when it comes from there.
     */
    private ErrorDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, MaterialTextView textView,
                               IconTextRowBinding display, MotionCardBinding developmentSettings,
                               LinearLayoutCompat linearLayoutCompat, LinearLayout linearLayout,
                               KeypadBinding storageDisplay, AppCompatButton appCompatButton) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.display = display;
        this.developmentSettings = developmentSettings;
        this.compatLayout = linearLayoutCompat;
        this.layout = linearLayout;
        this.storageDisplay = storageDisplay;
        this.button = appCompatButton;
    }

    // Picks the routine to run from the mixed arguments.
    public static Object dispatch(int c0, int c1, int c2, Object[] objArr, int c3, int c4, int c5) {
        // These bitwise mixes use only c1, c4 and c5; they feed both polynomial sums below, so any
        // change to them changes which routine is chosen.
        int i0 = c1 ^ -1;
        int i1 = c4 ^ -1;
        int i2 = ((i1 | c5) ^ -1) | i0;
        int i3 = c5 ^ -1;
        int i4 = (i1 | i3 | c1) ^ -1;
        int i5 = ((c5 | i0) ^ -1) | i1 | ((i3 | c1) ^ -1);
        // All of this arithmetic wraps in 32-bit ints. The square a1, and later a3, feed the next
        // sum, so the selector depends non-linearly on all seven arguments.
        int a0 = (c1 + c4 + c0 + (325770565 * c2) + (-1284996642 * c3));
        int a1 = a0 * a0;
        int a2 = 595473426 + (c1 * -1991011123) + (c4 * -1991009311) + (i2 * -906) + (i4 * -906) + (i5 * 906) + (c0 * -1991010217) + (c2 * -1223611789) + (c3 * -291900814) + (a1 * -1931083776);
        int a3 = a2 * a2;
        int a4 = -1205338112 + (c1 * 789042555) + (c4 * -1364710777) + (i2 * 1076876666) + (i4 * 1076876666) + (i5 * -1076876666) + (c0 * -287834112) + (c2 * -667418624) + (c3 * -145752064) + (a1 * 1116340224) + (a3 * -1558839296);
        // The choice rests only on a4: 1 runs `extractConstraintLayout`, 2 runs `bindViews`, and
        // every other value falls to `extractRoot`. Callers must put in `objArr[0]` the object
        // type the chosen routine casts.
        switch (a4) {
            case 1:
                return extractConstraintLayout(objArr);
            case 2:
                return bindViews(objArr);
            default:
                return extractRoot(objArr);
        }
    }

    private static Object extractRoot(Object[] objArr) {
        ErrorDialogBinding errorDialogBinding = (ErrorDialogBinding) objArr[0];
        int i1 = 2 % 2;
        // The masks reduce to adding 93 to the counter: (a&93) - ~(a|93) - 1 equals (a&93) +
        // (a|93) = a + 93. With the starting value 1 this gives 94, which is stored in
        // `dispatchStateB`.
        int i2 = dispatchStateA;
        int i3 = i2 & 93;
        int i4 = i2 | 93;
        int i5 = i3 - (~i4) - 1;
        dispatchStateB = i5 % 128;
        // Taken when the sum is even, as in the 94 example. It hands a one-element array holding
        // the same binding back to `dispatch` with the argument set that `rootConstraintLayout`
        // also uses, and returns the result as a `ConstraintLayout`.
        if (!(i5 % 2 != 0)) {
            Object[] objArr2 = {errorDialogBinding};
            int i6 = (int) android.os.SystemClock.elapsedRealtime();
            return (ConstraintLayout) dispatch((int) android.os.Process.getStartElapsedRealtime(), 807070734, (int) android.os.Process.getStartElapsedRealtime(), objArr2, android.os.Process.myPid(), -807070733, i6);
        }
        Object[] objArr3 = {errorDialogBinding};
        int i7 = (int) android.os.SystemClock.elapsedRealtime();
        ConstraintLayout constraintLayout = (ConstraintLayout) dispatch((int) android.os.Process.getStartElapsedRealtime(), 807070734, (int) android.os.Process.getStartElapsedRealtime(), objArr3, android.os.Process.myPid(), -807070733, i7);
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    private static Object extractConstraintLayout(Object[] objArr) {
        ErrorDialogBinding errorDialogBinding = (ErrorDialogBinding) objArr[0];
        int i1 = 2 % 2;
        // Reads the counter `extractRoot` last wrote; the expression below reduces to i2 + 63.
        // From the starting value 0 it gives 63, which is odd, so the root is returned.
        int i2 = dispatchStateB;
        int i3 = i2 & 63;
        int i4 = i3 - (~((i2 ^ 63) | i3)) - 1;
        dispatchStateA = i4 % 128;
        int i5 = i4 % 2;
        ConstraintLayout rootView = errorDialogBinding.rootView;
        if (i5 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // Together with the next two lines this reduces to i2 + 27: twice (i2|27) minus (i2^27).
        // For i2 = 0 that stores 27 in `dispatchStateA` before the stored root is returned.
        int i6 = ((i2 ^ 27) | (i2 & 27)) << 1;
        int i7 = -((~i2 & 27) | (i2 & ~27));
        int i8 = (i6 & i7) + (i7 | i6);
        dispatchStateA = i8 % 128;
        int i9 = i8 % 2;
        return rootView;
    }

    private static Object bindViews(Object[] objArr) {
        // The lookup below reads `objArr[0]` as the view to bind.
        View view = (View) objArr[0];
        int i = 2 % 2;
        int i1 = dispatchStateA;
        int i2 = i1 & 25;
        // Reduces to i1 + 25, so from `dispatchStateA` = 1 the value 26 goes to `dispatchStateB`.
        int i3 = ((i1 | 25) & ~i2) - ~(i2 << 1) - 1;
        dispatchStateB = i3 % 128;
        int i4 = i3 % 2;
        // `missingId` always names the lookup in progress. Any null result leaves the labelled
        // block with that id still set, and the final throw reports it.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        int i6 = dispatchStateB;
        int i7 = i6 & 105;
        int i8 = -(-((i6 ^ 105) | i7));
        // Reduces to i6 + 105, stored back in `dispatchStateA`; an even sum ends the method here.
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        int i10 = i9 % 128;
        dispatchStateA = i10;
        if (i9 % 2 == 0) {
            throw null;
        }
        labelReferenceId:
        {
            // Each nested if handles one required child in a fixed order: image, text, settings
            // row, display card, layout, header, storage display, button. If a lookup fails, none
            // of the later children are looked up.
            if (imageView != null) {
                int i11 = i10 & 101;
                int i12 = ((i10 | 101) & ~i11) - ~(i11 << 1) - 1;
                dispatchStateB = i12 % 128;
                int i13 = i12 % 2;
                missingId = R.id.error_dialog_settings_text_view;
                MaterialTextView textView;
                if (i13 != 0) {
                    textView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.error_dialog_settings_text_view);
                    int i14 = 56 / 0;
                } else {
                    textView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.error_dialog_settings_text_view);
                }
                if (textView != null) {
                    int i14 = dispatchStateB;
                    // (x ^ 99) + ((x & 99) << 1) is x + 99, so `dispatchStateA` becomes
                    // `dispatchStateB` + 99 modulo 128.
                    int i15 = (i14 ^ 99) + ((i14 & 99) << 1);
                    dispatchStateA = i15 % 128;
                    int i16 = i15 % 2;
                    missingId = R.id.error_dialog_settings_display;
                    if (i16 == 0) {
                        ViewBindings.findChildViewById(view, R.id.error_dialog_settings_display);
                        Object obj = null;
                        obj.hashCode();
                        throw null;
                    }
                    View settingView = ViewBindings.findChildViewById(view, R.id.error_dialog_settings_display);
                    if (settingView != null) {
                        int i17 = dispatchStateA;
                        int i18 = ((i17 ^ 123) | (i17 & 123)) << 1;
                        int i19 = -((~i17 & 123) | (i17 & ~123));
                        int i20 = (i18 ^ i19) + ((i19 & i18) << 1);
                        dispatchStateB = i20 % 128;
                        int i21 = i20 % 2;
                        // The nested binding is built by passing the found child in a one-element
                        // array to `IconTextRowBinding`'s own `dispatch`; the result is cast, so
                        // that dispatch must return an `IconTextRowBinding`.
                        Object[] objArr1 = {settingView};
                        int i22 = (int) SystemClock.elapsedRealtime();
                        int i23 = (int) Runtime.getRuntime().freeMemory();
                        int i24 = (int) SystemClock.elapsedRealtime();
                        IconTextRowBinding buttonSetting = (IconTextRowBinding) IconTextRowBinding.dispatch(i23,
                                objArr1, new Random().nextInt(), i22, i24, 830562034, -830562034);
                        int i25 = dispatchStateB;
                        int i26 = i25 & 71;
                        int i27 = ((i25 ^ 71) | i26) << 1;
                        int i28 = -((i25 | 71) & ~i26);
                        int i29 = (i27 & i28) + (i28 | i27);
                        dispatchStateA = i29 % 128;
                        int i30 = i29 % 2;
                        // The label is set before this lookup, so a null R.id.display child is
                        // reported under that id.
                        missingId = R.id.display;
                        View developerSettingView = ViewBindings.findChildViewById(view, R.id.display);
                        if (developerSettingView != null) {
                            int i31 = dispatchStateA;
                            int i32 = (i31 ^ 18) + ((i31 & 18) << 1);
                            int i33 = ~i32 + (i32 << 1);
                            dispatchStateB = i33 % 128;
                            if (i33 % 2 != 0) {
                                Object[] objArr2 = {developerSettingView};
                                int i34 = (int) SystemClock.uptimeMillis();
                                int nextInt = new Random().nextInt();
                                int i35 = (int) android.os.Process.getStartUptimeMillis();
                                // Builds the display card binding from the R.id.display child the
                                // same way, through `MotionCardBinding.dispatch`.
                                MotionCardBinding buttonDeveloperSetting = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                                        1433692207, -1433692206, i34, objArr2, (int) SystemClock.uptimeMillis(), i35);
                                ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                                Object obj2 = null;
                                obj2.hashCode();
                                throw null;
                            }
                            Object[] objArr2 = {developerSettingView};
                            int i34 = (int) SystemClock.uptimeMillis();
                            int nextInt = new Random().nextInt();
                            int i35 = (int) android.os.Process.getStartUptimeMillis();
                            MotionCardBinding buttonDeveloperSetting = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                                    1433692207, -1433692206, i34, objArr2, (int) SystemClock.uptimeMillis(), i35);
                            // `missingId` is still R.id.display at this point, which is why the
                            // else branch further down resets it to error_dialog_layout before the
                            // throw.
                            View layoutView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                            int i36 = dispatchStateB;
                            int i37 = (i36 & 25) + (i36 | 25);
                            dispatchStateA = i37 % 128;
                            int i38 = i37 % 2;
                            // This cast runs before the null check; a null reference casts without
                            // error, and a view of another type fails here.
                            LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) layoutView;
                            if (errorDialogLayout != null) {
                                int i39 = (int) Runtime.getRuntime().maxMemory();
                                int i40 = 0x54dd8b69 & i39;
                                int i41 = ~i40 & (0x54dd8b69 | i39);
                                int i42 = ~(i40 & i41 | i41 ^ i40);
                                int i43 = -(-((i42 & 0x28005414 | 0x28005414 ^ i42) * 992));
                                int i44 = (0x3c30965b ^ i43 | 0x3c30965b & i43) << 1;
                                int i45 = -(i43 & 0xc3cf69a4 | 0x3c30965b & ~i43);
                                int i46 = (i44 & i45) + (i45 | i44);
                                int i47 = ~(0x54dd8b69 | i39);
                                int i48 = 0x28005414 ^ i47;
                                int i49 = i47 & 0x28005414;
                                int i50 = i49 & i48 | i48 ^ i49;
                                int i51 = ~i39;
                                int i52 = i51 & 0xab227496;
                                int i53 = (i51 | 0xab227496) & ~i52;
                                int i54 = i53 & i52 | i53 ^ i52;
                                int i55 = i54 & 0x28445d15;
                                int i56 = ~((i54 | 0x28445d15) & ~i55 | i55);
                                int i57 = i50 & i56;
                                int i58 = (i50 | i56) & ~i57;
                                int i59 = (i58 & i57 | i58 ^ i57) * -496;
                                int i60 = 0x28445d15 & i39;
                                int i61 = (i39 | 0x28445d15) & ~i60;
                                int i62 = (i46 ^ i59) + ((i59 & i46) << 1) + (i61 & i60 | i61 ^ i60) * 496;
                                int i63 = (int) android.os.Process.getStartUptimeMillis();
                                int i64 = 0xdbd733ff & i63;
                                int i65 = ~i63;
                                int i66 = i64 | ~i64 & (0xdbd733ff | i63);
                                int i67 = ~i63;
                                int i68 = 0x19c420b7 ^ i67;
                                int i69 = 0x19c420b7 & i67;
                                int i70 = i68 ^ i69 | i68 & i69;
                                int i71 = i70 & 0x3428cc37;
                                int i72 = ~i71 & (i70 | 0x3428cc37);
                                int i73 = -(-((~(i72 & i71 | i72 ^ i71) | (i66 | ~i66) & ~i66) * 920));
                                int i74 = ~i63;
                                int i75 = 0xcbd733c8 & i74;
                                int i76 = ~((i74 | 0xcbd733c8) & ~i75 | i75);
                                int i77 = 0x2428cc00 ^ i76;
                                int i78 = i76 & 0x2428cc00;
                                int i79 = (0x409c5b17 & i73) + (i73 | 0x409c5b17) + (i78 & i77 | i77 ^ i78) * 920;
                                int i80 = 0xdbd733ff ^ i67;
                                int i81 = 0xdbd733ff & i67;
                                int i82 = ~(i80 & i81 | i80 ^ i81);
                                int i83 = 0xefffffc8 & i63;
                                int i84 = (0xefffffc8 | i63) & ~i83;
                                int i85 = i84 & i83 | i84 ^ i83;
                                int i86 = (i85 | ~i85) & ~i85;
                                int i87 = i82 & i86;
                                int i88 = (i82 | i86) & ~i87;
                                int i89 = i88 & i87 | i88 ^ i87;
                                int i90 = 0x3dececb7 & i65 | 0xc2131348 & i63;
                                int i91 = 0x3dececb7 & i63;
                                int i92 = ~(i91 & i90 | i90 ^ i91);
                                int i93 = (i89 & i92 | i89 ^ i92) * 920;
                                int i94 = i79 ^ i93;
                                // The label is set before the comparison, so both header paths
                                // report R.id.layout if it is missing.
                                missingId = R.id.layout;
                                if (i62 > ((i93 & i79 | i94) << 1) - i94) {
                                    LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout);
                                    Object obj3 = null;
                                    obj3.hashCode();
                                    throw null;
                                }
                                LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout);
                                if (header != null) {
                                    int i95 = dispatchStateA + 73;
                                    dispatchStateB = i95 % 128;
                                    int i96 = i95 % 2;
                                    missingId = R.id.storage_display;
                                    View loadingView;
                                    if (i96 != 0) {
                                        loadingView = ViewBindings.findChildViewById(view, R.id.storage_display);
                                        int i97 = 28 / 0;
                                        if (loadingView == null) {
                                            // Leaves the outer labelled block with `missingId`
                                            // still storage_display, so the throw names that view.
                                            break labelReferenceId;
                                        }
                                    } else {
                                        loadingView = ViewBindings.findChildViewById(view, R.id.storage_display);
                                        if (loadingView == null) {
                                            break labelReferenceId;
                                        }
                                    }
                                    int i97 = dispatchStateB;
                                    int i98 = i97 & 23;
                                    int i99 = ((i97 | 23) & ~i98) + (i98 << 1);
                                    dispatchStateA = i99 % 128;
                                    int i100 = i99 % 2;
                                    Object[] objArr3 = {loadingView};
                                    int i101 = (int) SystemClock.elapsedRealtime();
                                    int nextInt1 = new Random().nextInt(864973387);
                                    // The storage display child goes through
                                    // `KeypadBinding.dispatch` in a one-element array, with the
                                    // same casting rule as the other nested bindings.
                                    KeypadBinding loadingInitDevice = (KeypadBinding) KeypadBinding.dispatch(objArr3,
                                            (int) android.os.Process.getStartUptimeMillis(), nextInt1, 1377560741,
                                            -1377560739, (int) Runtime.getRuntime().totalMemory(), i101);
                                    int i102 = dispatchStateB;
                                    int i103 = i102 & 75;
                                    int i104 = -(-((i102 ^ 75) | i103));
                                    int i105 = (i103 & i104) + (i104 | i103);
                                    dispatchStateA = i105 % 128;
                                    labelRetry:
                                    {
                                        AppCompatButton retryButton;
                                        if (i105 % 2 == 0) {
                                            retryButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.error_dialog_settings_button);
                                            int i106 = 38 / 0;
                                            if (retryButton == null) {
                                                // Leaves only the inner block; the line after it
                                                // then sets `missingId` to the button id before the
                                                // outer block ends.
                                                break labelRetry;
                                            }
                                        } else {
                                            retryButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.error_dialog_settings_button);
                                            if (retryButton == null) {
                                                break labelRetry;
                                            }
                                        }
                                        // Casting `view` here is what ties `rootView` to the view
                                        // given to `bind`.
                                        ErrorDialogBinding binding = new ErrorDialogBinding((ConstraintLayout) view,
                                                imageView, textView, buttonSetting, buttonDeveloperSetting,
                                                errorDialogLayout, header, loadingInitDevice, retryButton);
                                        int i106 = dispatchStateA;
                                        int i107 = i106 & 33;
                                        int i108 = i107 + ((i106 ^ 33) | i107);
                                        dispatchStateB = i108 % 128;
                                        if (i108 % 2 != 0) {
                                            throw null;
                                        }
                                        return binding;
                                    }
                                    missingId = R.id.error_dialog_settings_button;
                                }
                            } else {
                                // Needed because the layout lookup never updated `missingId`;
                                // without this line a missing error_dialog_layout would be
                                // reported as R.id.display.
                                missingId = R.id.error_dialog_layout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup. `getResourceName` turns the stored id into its
        // full resource name for the message, and the method then throws a `NullPointerException`
        // instead of returning a partial binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends this binding to `dispatch` with the same argument set that `extractRoot` uses in its
     * nested call, and casts the result to `ConstraintLayout`.
     */
    private ConstraintLayout rootConstraintLayout() {
        Object[] objArr = {this};
        int i = (int) android.os.SystemClock.elapsedRealtime();
        return (ConstraintLayout) dispatch((int) android.os.Process.getStartElapsedRealtime(), 807070734, (int) android.os.Process.getStartElapsedRealtime(), objArr, android.os.Process.myPid(), -807070733, i);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // The `ViewBinding` root accessor; it sends this binding to `dispatch` in a one-element
        // array and casts whatever comes back to `View`.
        return (View) dispatch((int) android.os.SystemClock.elapsedRealtime(), -1061369407, (int) android.os.SystemClock.elapsedRealtime(), new Object[]{this}, android.os.Process.myPid(), 1061369407, (int) java.lang.Runtime.getRuntime().maxMemory());
    }

    public static ErrorDialogBinding bind(View view) {
        // Public entry point: passes the view in a one-element array, which `bindViews` reads as
        // `objArr[0]`, and casts the result. A missing child ends in the `NullPointerException`
        // that `bindViews` throws.
        return (ErrorDialogBinding) dispatch(java.lang.Thread.currentThread().getPriority(), -513261443, java.lang.Thread.activeCount(), new Object[]{view}, (int) android.os.SystemClock.uptimeMillis(), 513261445, (int) java.lang.Thread.currentThread().getId());
    }
}
