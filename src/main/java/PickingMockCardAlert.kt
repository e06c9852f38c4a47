/*
 * Builds and shows a dialog that lists mock cards, then passes the card the user taps to onSelect.
 * Each card is read through reflected getters into a CardOption, whose name joins two getter
 * results with a slash. An ArrayAdapter draws those options, and the click handler turns the
 * tapped position into a CardOption, then reads every card's id again to find the cards that
 * match.
 */
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import java.lang.reflect.Method

import kotlin.math.sign

import reflection.MethodCache

fun PickingMockCardAlert(
    context: Context,
    mockCards: List<Any>,
    onSelect: (Any) -> Unit
): AlertDialog {
    // options keeps the order of mockCards, so an adapter position is also an index into options.
    val options = mockCards.map { card ->
        val id: String
        val label: String?
        val suffix: String?
        // the card getters are resolved reflectively and cached by key
        try {
            // If lookup returns null, resolve is called instead, and either result is cast to
            // Method.
            val idGetter = MethodCache.lookup(1141183755)
                ?: MethodCache.resolve(
                    36 - Process.getElapsedCpuTime().sign,
                    23 - SystemClock.elapsedRealtime().sign,
                    Color.argb(0, 0, 0, 0).toChar(),
                    -577980680, false, "setMvnoType", emptyArray<Class<*>>()
                )
            // The cast to a non-null String throws if the getter returns null or any other type,
            // and the catch below rethrows that exception.
            id = (idGetter as Method).invoke(card) as String

            val drawingCacheShift = 35 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val labelGetter = MethodCache.lookup(-1759205005)
                ?: MethodCache.resolve(
                    drawingCacheShift,
                    23 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                    (Process.getGidForName("") + 1).toChar(),
                    246221440, false, "FunctionV2", emptyArray<Class<*>>()
                )
            // The nullable cast lets a null label through, and the string template then prints it
            // as the text null.
            label = (labelGetter as Method).invoke(card) as String?

            val fraction = TypedValue.complexToFraction(0, 0f, 0f)
            val suffixGetter = MethodCache.lookup(1141183755)
                ?: MethodCache.resolve(
                    35 - (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1),
                    Gravity.getAbsoluteGravity(0, 0) + 22,
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    -577980680, false, "setMvnoType", emptyArray<Class<*>>()
                )
            suffix = (suffixGetter as Method).invoke(card) as String?
        } catch (e: Throwable) {
            // Method.invoke wraps a getter's own exception in InvocationTargetException, so its
            // cause is rethrown, while an exception with no cause is rethrown unchanged.
            throw e.cause ?: e
        }
        // For example, label Visa and suffix null give the name Visa/null.
        CardOption(
            id = id,
            name = "$label/$suffix"
        )
    }

    val adapter = object : ArrayAdapter<CardOption>(
        context,
        android.R.layout.simple_list_item_1,
        options
    ) {
        override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View {
            val view = convertView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)

            val option = getItem(position)
            // simple_list_item_1 holds a TextView with the id text1, so this lookup finds it in
            // rows inflated here.
            val textView = view.findViewById<TextView>(android.R.id.text1)!!
            textView.text = option?.name

            // store the ID in the content description
            view.contentDescription = option?.id

            return view
        }
    }

    val dialog = AlertDialog.Builder(context)
        .setTitle("Pick an option")
        .setAdapter(adapter) { _, which ->
            val selectedOption = options[which]
            // Every card is checked, so onSelect runs once for each card whose id matches, several
            // times if ids repeat, and not at all if none matches.
            mockCards.forEach {
                val cardId = try {
                    val idGetter = MethodCache.lookup(1141183755)
                        ?: MethodCache.resolve(
                            TextUtils.getCapsMode("", 0, 0) + 35,
                            Process.getElapsedCpuTime().sign + 21,
                            View.MeasureSpec.getMode(0).toChar(),
                            -577980680, false, "setMvnoType", emptyArray<Class<*>>()
                        )
                    (idGetter as Method).invoke(it)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // cardId is typed Any?, so this compares it with equals against the String id.
                if (cardId == selectedOption.id)
                    onSelect(it)
            }
        }
        .show()

    // show() has already run, so the caller gets a dialog that is already on screen.
    return dialog
}
