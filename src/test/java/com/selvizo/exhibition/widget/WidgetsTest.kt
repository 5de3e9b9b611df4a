/*
 * Tests custom widgets inside Host, a bare activity that implements the popup's send listener and
 * records what it receives. The tests check EasePageIndicator's child count and its checked
 * position when asked for positions out of range. They check that EditBottomPo sends text and
 * refuses blank text, that KDialog and ExitDialog show their texts and report button clicks, and
 * that MediumBoldTextView draws with a stroked paint. JUnit builds a fresh instance for each test,
 * so each test gets its own activity, which is destroyed after it.
 */
package com.selvizo.exhibition.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper.getMainLooper
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.selvizo.exhibition.R
import com.selvizo.exhibition.huanxin.widget.EasePageIndicator
import com.selvizo.exhibition.view.MediumBoldTextView
import com.selvizo.exhibition.widget.CustomAlertDialog.ExitDialog
import com.selvizo.exhibition.widget.CustomAlertDialog.KDialog
import com.selvizo.exhibition.widget.CustomAlertDialog.OnConfirm2Listener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /** A chat screen that takes the popup's messages. */
    class Host : Activity(), EditBottomPo.popSendMsgListener {
        /**
         * Messages are kept in arrival order, so the tests can compare them as a list.
         */
        val sent = mutableListOf<String>()
        override fun sendChatRoomMsg(msg: String) { sent += msg }
    }

    private val controller = Robolectric.buildActivity(Host::class.java).setup()
    private val act = controller.get()

    @After
    fun tearDown() = controller.destroy().let { }

    @Test
    fun indicatorCountsAndChecksOnlyExistingPositions() {
        val indicator = EasePageIndicator(act)
        indicator.setup(5)
        indicator.setItemChecked(3)
        indicator.setItemChecked(1)
        // Position 5 is past the last index, 4, so it is ignored and position 1 stays checked.
        indicator.setItemChecked(5)
        assertEquals(5, indicator.childCount)
        assertEquals(1, indicator.checkedPosition)
        assertEquals(listOf(false, true, false, false, false), (0 until 5).map { indicator.getChildAt(it).isSelected })

        // setup(2) rebuilds the children, so the earlier check of 4 does not survive; checking 0
        // selects only the first of the two.
        indicator.setItemChecked(4)
        indicator.setup(2)
        indicator.setItemChecked(0)
        assertEquals(2, indicator.childCount)
        assertEquals(0, indicator.checkedPosition)
        assertEquals(listOf(true, false), (0 until 2).map { indicator.getChildAt(it).isSelected })
        // A negative count leaves no children rather than failing.
        indicator.setup(-1)
        assertEquals(0, indicator.childCount)
    }

    @Test
    fun editPopupSendsTextAndRefusesBlank() {
        val po = EditBottomPo(act)
        // The popup is shown first so isShowing can confirm below that a blank send keeps it open
        // and a real send closes it.
        po.showAtLocation(act.window.decorView, Gravity.BOTTOM, 0, 0)
        val input = po.contentView.findViewById<EditText>(R.id.sendcontent)
        val send = po.contentView.findViewById<Button>(R.id.sendbtn)
        // Whitespace-only text counts as blank: a common_input toast appears and nothing is sent.
        input.setText("   ")
        send.performClick()
        shadowOf(getMainLooper()).idle()
        // The toast text is read either from its set text or, for a custom toast view, from its
        // android.R.id.message TextView.
        val toast = ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(act.getString(R.string.common_input), toast)
        assertEquals(emptyList<String>(), act.sent)
        assertTrue(po.isShowing)

        // The text reaches the listener untrimmed, spaces included, and the popup dismisses
        // itself.
        input.setText(" 你好 ")
        send.performClick()
        assertEquals(listOf(" 你好 "), act.sent)
        assertFalse(po.isShowing)
    }

    @Test
    fun dialogsShowTheirTextsAndReportTheirButtons() {
        val clicks = mutableListOf<String>()
        // KDialog is used through an anonymous subclass.
        val k = object : KDialog(act) {}
        k.setTitle("提示")
        k.setMessage("确定离开吗？")
        // The listener records the which value it gets, and the click below reports 0, giving
        // "k0".
        k.setButton02("离开") { _, which -> clicks += "k$which" }
        k.show()
        assertEquals("提示", k.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals("确定离开吗？", k.findViewById<TextView>(R.id.dialog_message).text.toString())
        // Only button 2 was given a label and listener, so only it is expected to be visible.
        assertEquals(listOf(false, true, false), listOf(R.id.dialog_button01, R.id.dialog_button02, R.id.dialog_button03)
            .map { k.findViewById<Button>(it).isShown })
        k.findViewById<Button>(R.id.dialog_button02).performClick()
        assertFalse(k.isShowing)

        // Each round opens a new ExitDialog; tv_sure reports true and tv_cancel reports false, and
        // both close the dialog.
        for (button in listOf(R.id.tv_sure, R.id.tv_cancel)) {
            DialogUtil.startTransparent01(act, R.string.confirm_exit, OnConfirm2Listener { clicks += "exit$it" })
            val exit = ShadowDialog.getLatestDialog() as ExitDialog
            assertEquals(act.getString(R.string.confirm_exit), exit.findViewById<TextView>(R.id.tv_content).text.toString())
            exit.findViewById<TextView>(button).performClick()
            assertFalse(exit.isShowing)
        }
        assertEquals(listOf("k0", "exittrue", "exitfalse"), clicks)
    }

    @Test
    fun mediumBoldTextDrawsWithStroke() {
        val text = MediumBoldTextView(act)
        text.text = "展会"
        // Zero specs are UNSPECIFIED, so the view takes its natural size, and the non-empty text
        // keeps the bitmap dimensions above zero.
        text.measure(0, 0)
        text.layout(0, 0, text.measuredWidth, text.measuredHeight)
        text.draw(Canvas(Bitmap.createBitmap(text.width, text.height, Bitmap.Config.ARGB_8888)))
        // The paint is checked after drawing, so a style or stroke width set while drawing is also
        // covered.
        assertEquals(Paint.Style.FILL_AND_STROKE, text.paint.style)
        assertEquals(1.5f, text.paint.strokeWidth)
    }
}
