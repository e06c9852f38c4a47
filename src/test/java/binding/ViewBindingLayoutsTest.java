package binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import io.weldaria.weldaria.sandbox.R;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each layout inflates and binds through the tree's own binding class: the ids and view types that
 * the binding looks up stand in the layout, and the layouts it inflates are there.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingLayoutsTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Weldaria));
    private final FrameLayout parent = new FrameLayout(inflater.getContext());

    private void binds(int layout, Function<View, ViewBinding> bind) {
        View root = inflater.inflate(layout, parent, false);
        assertSame(root, bind.apply(root).getRoot());
    }

    @Test
    public void everyBindingBindsItsLayout() {
        binds(R.layout.error_dialog, ui.ErrorDialogBinding::create);
        binds(R.layout.fragment_operation_not_supported, ui.NotSupportedBinding::bind);
        binds(R.layout.fragment_status_check, app.ContentBinding::bind);
        binds(R.layout.icon_text_row, app.IconTextRowBinding::bind);
        binds(R.layout.input_form, app.InputFormBinding::bind);
        binds(R.layout.menu, app.MenuBinding::fromView);
        binds(R.layout.motion_card, app.MotionCardBinding::bind);
        binds(R.layout.panel, app.PanelBinding::fromView);
        binds(R.layout.setting_app, app.SettingAppBinding::bind);
        binds(R.layout.text_list, app.TextListBinding::bind);
        binds(R.layout.dialog, binding.DialogBinding::fromView);
        binds(R.layout.keypad, binding.KeypadBinding::bind);
        binds(R.layout.layout_process_payment, binding.PrintSettingsDisplayBinding::inflate);
        binds(R.layout.privacy_display, binding.PrivacyDisplayBinding::inflate);
        binds(R.layout.text_views, binding.TextViewsBinding::bind);
        binds(R.layout.error_dialog_settings, internal.ErrorDialogBinding::bind);
        binds(R.layout.image_status, internal.ImageStatusBinding::bind);
        binds(R.layout.fragment_reversal, internal.FragmentReversalBinding::bind);
        binds(R.layout.message_dialog, internal.MessageDialogBinding::bind);
        binds(R.layout.progress_layout, internal.ProgressLayoutBinding::bind);
        binds(R.layout.app_network_manager, o.AppNetworkManagerBinding::bind);
        binds(R.layout.buttons, o.ButtonsBinding::bind);
        binds(R.layout.fragment_get_reconciliation_page, o.FragmentGetReconciliationPageBinding::bind);
        binds(R.layout.error_dialog_status, o.ErrorDialogStatusBinding::bind);
        binds(R.layout.progress_message, o.ProgressMessageBinding::bind);
        binds(R.layout.input_dialog, o.InputDialogBinding::bind);
        binds(R.layout.fragment_get_transaction_by_uuid, o.FragmentGetTransactionByUuidBinding::bind);
        binds(R.layout.fragment_transaction_reader, o.FragmentTransactionReaderBinding::bind);
        binds(R.layout.keypad_dialog, o.KeypadDialogBinding::newInstance);
        binds(R.layout.loading_config_error, o.LoadingConfigErrorBinding::bind);
        binds(R.layout.layout, o.LayoutBinding::bind);
        binds(R.layout.scroll_progress, o.ScrollProgressBinding::bind);
        binds(R.layout.fragment_terminals, o.FragmentTerminalsBinding::bind);
        binds(R.layout.scan_result, o.ScanResultBinding::bind);
        binds(R.layout.screen_layout, o.ScreenLayoutBinding::bindFrom);
        binds(R.layout.set_screen_timeout, o.SetScreenTimeoutBinding::fromView);
        binds(R.layout.fragment_get_reconciliation_by_uuid, o.FragmentGetReconciliationByUuidBinding::fromView);
        binds(R.layout.settings_provider, o.SettingsProviderBinding::create);
        binds(R.layout.status, o.StatusBinding::bind);
        binds(R.layout.network_block_list, o.NetworkBlockListBinding::bind);
        // these inflate their own layouts
        assertNotNull(app.SettingAccessibilityBinding.inflate(inflater, parent).titleText);
        assertNotNull(app.TitledListBinding.create(inflater, parent).titleView);
        assertNotNull(internal.ImageTextItemBinding.inflate(inflater, parent).getRoot());
        assertNotNull(o.ContentBinding.inflate(inflater, parent).getRoot());
        assertNotNull(o.NdkSecurityManagerBinding.create(inflater).getRoot());
        assertNotNull(o.StopDecodeBinding.inflate(inflater).getRoot());
        assertNotNull(o.GetTimeSecBinding.inflate(inflater).getRoot());
    }

    @Test
    public void fragmentBaseLayoutsInflateByTheirNumbers() {
        int[] layouts = {2131492920, 2131492922, 2131492924, 2131492925, 2131492926, 2131492927, 2131492928, 2131492929,
                2131492930, 2131492932, 2131492933, 2131492934, 2131492935, 2131492937, 2131492938, 2131492939, 2131492940,
                2131492941, 2131492942, 2131492943, 2131492944, 2131492945, 2131492946, 2131492947, 2131492948, 2131493050};
        for (int layout : layouts) {
            assertNotNull(inflater.inflate(layout, parent, false));
        }
    }
}
