package o;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * View binding of input_dialog. It holds the root ConstraintLayout and its required
 * child views, and it is created only through bind.
 */
public final class InputDialogBinding implements ViewBinding {
  /**
   * Static counters shared by every instance. Each routed call reads one of them and stores a new
   * value, reduced modulo 128, in the other.
   */
  private static int state = 1;
  private static int nextState = 0;
  /**
   * This is the view passed to bind, cast to ConstraintLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final LinearLayoutCompat errorDialogLayout;

  @NonNull
  public final MotionCardBinding display;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  /**
   * These are private references to required children. Unlike the public fields, they are not
   * exposed to callers.
   */
  private AppCompatTextView titleView;
  private AppCompatTextView subtitleView;
  private TextInputLayout inputLayout;
  private AppCompatImageView iconView;
  private ProgressBar progressBar;
  /**
   * The constructor is private, so instances come only from bindViews, and only after every
   * required child was found non-null.
   */
  private InputDialogBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatTextView titleView,
                             @NonNull AppCompatTextView subtitleView,
                             @NonNull TextInputEditText input,
                             @NonNull TextInputLayout inputLayout,
                             @NonNull MotionCardBinding display,
                             @NonNull LinearLayoutCompat errorDialogLayout,
                             @NonNull AppCompatImageView iconView,
                             @NonNull ProgressBar progressBar,
                             @NonNull AppCompatButton positiveButton,
                             @NonNull AppCompatButton negativeButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.display = display;
    this.errorDialogLayout = errorDialogLayout;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The binding itself is the only element of the argument array. The runtime values in the
    // other slots feed the selector mix.
    Object[] objArr = {this};
    return (View) dispatch((int) android.os.Process.getStartUptimeMillis(), -223987326, Thread.activeCount(), new Random().nextInt(512822629), 223987327, objArr, android.os.Process.myTid());
  }

  /**
   * Throws NullPointerException naming the first required child that is missing. rootView must be
   * a ConstraintLayout, or construction fails with ClassCastException.
   */
  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    Object[] objArr = {rootView};
    return (InputDialogBinding) dispatch(Thread.currentThread().getPriority(), 1661123976, android.os.Process.myPid(), (int) Runtime.getRuntime().maxMemory(), -1661123974, objArr, (int) android.os.Process.getStartUptimeMillis());
  }

  // Picks the member to run from a mix of the arguments.
  public static Object dispatch(int i, int i1, int i2, int i3, int i4, Object[] objArr, int i5) {
    int i6 = i4 | i1 | ~i;
    int i7 = ~(~i4 | i1) | ~(i4 | i);
    int i8 = ~(i | ~i1) | i4;
    // All arithmetic wraps at 32 bits. Callers pass i1 and i4 as a near-negative pair (1661123976
    // and -1661123974 add to 2), so those terms largely cancel.
    int i9 = i4 + i1 + i2 + -1069702238 * i3 + 1645725337 * i5;
    int i10 = i9 * i9;
    int i11 = i4 * -999696423 + 1136243370 + i1 * -999696423 + i6 * 830 + i7 * -830 + i8 * 830 + i2 * -999695593
        + i3 * 636963214 + i5 * -1077364033 + i10 * 980484096;
    int selector = i4 * 2084108943 - 1824784384 + 2084108943 * i1 + i6 * -929364622 + 929364622 * i7 + -929364622 * i8
        + 1154744320 * i2 + -1977090048 * i3 + 448004096 * i5 + 1807155200 * i10 + i11 * i11 * 1287192576;
    // Only selector values 1 and 2 pick a specific member. Every other value falls through to
    // getRootFromBinding.
    switch (selector) {
      case 1:
        return createLayoutRoot(objArr);
      case 2:
        return bindViews(objArr);
      default:
        return getRootFromBinding(objArr);
    }
  }

  /**
   * objArr[0] must be an InputDialogBinding. The root layout is fetched by routing back through
   * dispatch with that binding as the only argument.
   */
  private static Object createLayoutRoot(Object[] objArr) {
    Object[] objArr2 = {(InputDialogBinding) objArr[0]};
    int i = 2 % 2;
    int i1 = state;
    int i2 = i1 & 0x19;
    int i3 = -(-(i1 ^ 0x19 | i2));
    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
    nextState = i4 % 128;
    int i5 = i4 % 2;
    ConstraintLayout layout = (ConstraintLayout) dispatch((int) SystemClock.elapsedRealtime(), 1594752840,
        android.os.Process.myUid(), (int) Runtime.getRuntime().freeMemory(), -1594752840, objArr2,
        Thread.currentThread().getPriority());
    int i6 = nextState;
    int i7 = i6 & 9;
    int i8 = i6 | 9;
    int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
    state = i9 % 128;
    int i10 = i9 % 2;
    return layout;
  }

  private static Object bindViews(Object[] objArr) {
    // objArr[0] must be the inflated root view of the dialog layout.
    View view = (View) objArr[0];
    int i = 2 % 2;
    int i1 = nextState;
    int i2 = (i1 | 0x13) << 1;
    int i3 = -(i1 ^ 0x13);
    int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
    state = i4 % 128;
    int i5 = i4 % 2;
    // id tracks the child currently being looked up, so the exception at the end can name the one
    // that was missing.
    int id = 2131296558;
    if (i5 == 0) {
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296558);
      throw null;
    }
    // Children are looked up in a fixed order. The first null result skips the remaining lookups
    // and falls to the exception below, with id still set.
    AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296558);
    if (titleView != null) {
      int i7 = nextState;
      int i8 = (i7 & 0xd) + (i7 | 0xd);
      state = i8 % 128;
      int i9 = i8 % 2;
      id = 2131296566;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296566);
      int i10 = nextState;
      int i11 = (i10 ^ 0x21) - ~((i10 & 0x21) << 1) - 1;
      int i12 = i11 % 128;
      state = i12;
      int i13 = i11 % 2;
      if (subtitleView != null) {
        int i14 = i12 & 0x65;
        int i15 = -(-(i12 ^ 0x65 | i14));
        int i16 = ((i14 | i15) << 1) - (i14 ^ i15);
        nextState = i16 % 128;
        int i17 = i16 % 2;
        id = 2131296600;
        TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296600);
        int i18 = state;
        int i19 = i18 & 0x6b;
        int i20 = (i18 ^ 0x6b | i19) << 1;
        int i21 = -((i18 | 0x6b) & ~i19);
        int i22 = ((i20 | i21) << 1) - (i21 ^ i20);
        nextState = i22 % 128;
        if (i22 % 2 != 0) {
          throw null;
        }
        if (input != null) {
          id = 2131296601;
          TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296601);
          if (inputLayout != null) {
            int i23 = state + 27;
            nextState = i23 % 128;
            int i24 = i23 % 2;
            id = 2131296614;
            // The display child is an included layout. Its own binding is built separately through
            // MotionCardBinding.dispatch, with that view as the argument.
            View displayView = ViewBindings.findChildViewById(view, 2131296614);
            if (displayView != null) {
              int i25 = nextState;
              int i26 = (i25 ^ 0x23) + ((i25 & 0x23) << 1);
              state = i26 % 128;
              int i27 = i26 % 2;
              Object[] objArr2 = {displayView};
              int i28 = (int) SystemClock.uptimeMillis();
              int nextInt = new Random().nextInt();
              int i29 = (int) android.os.Process.getStartUptimeMillis();
              MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                  1433692207, -1433692206, i28, objArr2, (int) SystemClock.uptimeMillis(), i29);
              // This lookup uses the named resource constant, while the other lookups use literal
              // ids.
              id = R.id.error_dialog_layout;
              View layoutView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
              int i30 = state;
              int i31 = i30 & 0x35;
              int i32 = ((i30 | 0x35) & ~i31) - ~-(-(i31 << 1)) - 1;
              int i33 = i32 % 128;
              nextState = i33;
              int i34 = i32 % 2;
              // Casting a null lookup result keeps it null, so the check below still catches a
              // missing layout.
              LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) layoutView;
              if (errorDialogLayout != null) {
                int i35 = (i33 & 0x50) + (i33 | 0x50) - 1;
                state = i35 % 128;
                if (i35 % 2 == 0) {
                  AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296739);
                  throw null;
                }
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296739);
                if (iconView != null) {
                  int i36 = state;
                  int i37 = i36 & 0x41;
                  int i38 = (i36 | 0x41) & ~i37;
                  int i39 = i37 << 1;
                  int i40 = (i38 & i39) + (i38 | i39);
                  nextState = i40 % 128;
                  if (i40 % 2 != 0) {
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131296908);
                    ((Object) null).hashCode();
                    throw null;
                  }
                  ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131296908);
                  int i41 = state;
                  int i42 = ((i41 | 0x70) << 1) - (i41 ^ 0x70) - 1;
                  nextState = i42 % 128;
                  int i43 = i42 % 2;
                  if (progressBar != null) {
                    int i44 = i41 & 0x2b;
                    int i45 = (i41 | 0x2b) & ~i44;
                    int i46 = -(-(i44 << 1));
                    int i47 = (i45 ^ i46) + ((i46 & i45) << 1);
                    nextState = i47 % 128;
                    int i48 = i47 % 2;
                    id = 2131296962;
                    AppCompatButton positiveButton;
                    if (i48 != 0) {
                      positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296962);
                      int i49 = 80 / 0;
                    } else {
                      positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296962);
                    }
                    if (positiveButton != null) {
                      int i49 = state;
                      int i50 = (i49 & 0x45) + (i49 | 0x45);
                      nextState = i50 % 128;
                      if (i50 % 2 != 0) {
                        AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296970);
                        ((Object) null).hashCode();
                        throw null;
                      }
                      AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296970);
                      if (negativeButton != null) {
                        // All eleven references are non-null at this point. The root is cast to
                        // ConstraintLayout, which fails if the layout root is any other type.
                        InputDialogBinding binding = new InputDialogBinding((ConstraintLayout) view, titleView, subtitleView, input, inputLayout, display, errorDialogLayout, iconView, progressBar, positiveButton, negativeButton);
                        int i51 = state;
                        int i52 = ((i51 | 0x2e) << 1) - (i51 ^ 0x2e);
                        int i53 = ~i52 + (i52 << 1);
                        nextState = i53 % 128;
                        if (i53 % 2 != 0) {
                          throw null;
                        }
                        return binding;
                      }
                      id = 2131296970;
                    }
                  } else {
                    id = 2131296908;
                  }
                } else {
                  id = 2131296739;
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null. id holds that child's id, which is turned into
    // its resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  private static Object getRootFromBinding(Object[] objArr) {
    // objArr[0] must be an InputDialogBinding. The stored root view is returned without any
    // lookup.
    InputDialogBinding binding = (InputDialogBinding) objArr[0];
    int i = 2 % 2;
    int i1 = nextState + 3;
    int i2 = state = i1 % 128;
    int i3 = i1 % 2;
    ConstraintLayout constraintLayout = binding.rootView;
    int i4 = i2 + 1;
    nextState = i4 % 128;
    int i5 = i4 % 2;
    return constraintLayout;
  }

  /**
   * Uses the same constant pair as createLayoutRoot (1594752840 and -1594752840, which sum to 0).
   */
  private ConstraintLayout findRootLayout() {
    Object[] objArr = {this};
    return (ConstraintLayout) dispatch((int) SystemClock.elapsedRealtime(), 1594752840, android.os.Process.myUid(), (int) Runtime.getRuntime().freeMemory(), -1594752840, objArr, Thread.currentThread().getPriority());
  }

}
