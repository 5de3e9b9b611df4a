/*
 * Groups static Android helpers in a companion object; the constructor throws, so the class is
 * used only through calls on the class name. Most helpers go through getResources(context) to read
 * display metrics or resources, some looking up ids by name in the app's own package. Other
 * helpers build and configure RecyclerView layout managers, size a hint, show one shared Toast,
 * hash a string to MD5 hex, read text from views, measure the status bar and map weekday numbers
 * to labels.
 */
package com.selvizo.exhibition.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 工具类
 *
 */
class ArmsUtils private constructor() {

    /**
     * The init block runs as part of every constructor call, including one made through reflection
     * past the private constructor, so no ArmsUtils instance can be created.
     */
    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {

        /**
         * One Toast is shared by all calls. It keeps the application context of the first call, and
         * later calls only replace its text.
         */
        var mToast: Toast? = null

        fun generateLayoutmanager(ctx: Context, orientation: Int): LinearLayoutManager {
            var linearLayoutManager = LinearLayoutManager(ctx)

            // Any orientation value other than VERTICAL gives a horizontal manager, not only
            // HORIZONTAL.
            if (orientation == LinearLayoutManager.VERTICAL) {
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            } else {
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            }
            return linearLayoutManager
        }

        /**
         * spantCount becomes the grid's span count; orientation follows the same rule as in
         * generateLayoutmanager.
         */
        fun generateGridManager(ctx: Context, spantCount: Int, orientation: Int): GridLayoutManager {
            var gridLayoutManager = GridLayoutManager(ctx, spantCount)
            if (orientation == LinearLayoutManager.VERTICAL) {
                gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
            } else {
                gridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            }
            return gridLayoutManager
        }

        fun setViewHintSize(context: Context, size: Int, v: TextView, res: Int) {
            var spannableString = SpannableString(getResources(context).getString(res))
            // The second argument true makes size a dp value, not px. The span covers the whole
            // hint string and changes only the hint, not typed text.
            var textSize = AbsoluteSizeSpan(size, true)
            spannableString.setSpan(textSize, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            v.hint = SpannedString(spannableString)
        }


        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         *
         * @param context
         * @param dpValue
         * @return px 值
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = getResources(context).displayMetrics.density
            // Adding 0.5f before toInt rounds half up for positive values. For example, 10dp at
            // density 2.75 is 27.5, plus 0.5 gives 28px.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * 根据手机的分辨率从px(像素) 的单位 转成为dp
         *
         * @param context
         * @param pxValue
         * @return dp 值
         */
        fun pix2dip(context: Context, pxValue: Int): Int {
            val scale = getResources(context).displayMetrics.density
            // Example: 100px at density 3 is 33.33, plus 0.5 and truncated gives 33dp.
            return (pxValue / scale + 0.5f).toInt()
        }

        /**
         * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
         *
         * @param context
         * @param spValue
         * @return px 值
         */
        fun sp2px(context: Context, spValue: Float): Int {
            // scaledDensity includes the user's font scale, so the result differs from dip2px when
            // that scale is not 1.
            val scale = getResources(context).displayMetrics.scaledDensity
            return (spValue * scale + 0.5f).toInt()
        }

        fun px2sp(context: Context, pxValue: Float): Int {
            val scaledDensity = getResources(context).displayMetrics.scaledDensity
            return (pxValue / scaledDensity + 0.5f).toInt()
        }

        /**
         * 获取资源对象
         *
         * @param context
         * @return Resources
         */
        fun getResources(context: Context): Resources {
            return context.resources
        }

        fun getStringArray(context: Context, id: Int): Array<String> {
            return getResources(context).getStringArray(id)
        }

        fun getDimens(context: Context, id: Int): Int {
            return getResources(context).getDimension(id).toInt()
        }

        fun getDimens(context: Context, dimenName: String): Float {
            // getIdentifier returns 0 for an unknown name, and getDimension then throws
            // Resources.NotFoundException. The by-name getString and getColor behave the same way.
            return getResources(context).getDimension(getResources(context).getIdentifier(dimenName, "dimen", context.packageName))
        }

        fun getString(context: Context, stringID: Int): String {
            return getResources(context).getString(stringID)
        }

        fun getString(context: Context, strName: String): String {
            return getString(context, getResources(context).getIdentifier(strName, "string", context.packageName))
        }

        fun <T : View> findViewByName(context: Context, view: View, viewName: String): T {
            // The cast to T is unchecked because of type erasure, so a wrong T surfaces as a
            // ClassCastException where the caller uses the result.
            return view.findViewById<View>(getResources(context).getIdentifier(viewName, "id", context.packageName)) as T
        }

        fun <T : View> findViewByName(context: Context, activity: Activity, viewName: String): T {
            return activity.findViewById<View>(getResources(context).getIdentifier(viewName, "id", context.packageName)) as T
        }

        fun findLayout(context: Context, layoutName: String): Int {
            // Returns 0 when no layout with that name exists in the package.
            return getResources(context).getIdentifier(layoutName, "layout", context.packageName)
        }

        fun inflate(context: Context, detailScreen: Int): View {
            // The view is inflated with no parent, so the layout_ attributes on the file's root
            // view are not applied until the view is added somewhere.
            return View.inflate(context, detailScreen, null)
        }

        fun makeText(context: Context, string: String) {
            // The !! calls below rely on this creation. Because later calls only call setText,
            // every message keeps LENGTH_SHORT.
            if (mToast == null) {
                mToast = Toast.makeText(context.applicationContext, string, Toast.LENGTH_SHORT)
            }
            mToast!!.setText(string)
            mToast!!.show()
        }

        fun getDrawablebyResource(context: Context, rID: Int): Drawable {
            return getResources(context).getDrawable(rID)
        }

        /**
         * 获取屏幕宽度
         *
         * @return
         */
        fun getScreenWidth(context: Context): Int {
            return getResources(context).displayMetrics.widthPixels
        }


        /**
         * 获取屏幕高度
         *
         * @return
         */
        fun getScreenHeidth(context: Context): Int {
            return getResources(context).displayMetrics.heightPixels
        }

        /**
         * getColor
         *
         * @param rid
         * @return
         */
        fun getColor(context: Context, rid: Int): Int {
            return getResources(context).getColor(rid)
        }

        fun getColor(context: Context, colorName: String): Int {
            return getColor(context, getResources(context).getIdentifier(colorName, "color", context.packageName))
        }

        fun removeChild(view: View) {
            val parent = view.parent
            // Only a ViewGroup parent can remove a child. A detached view, or one whose parent is
            // not a ViewGroup, is left as it is.
            if (parent != null && parent is ViewGroup) {
                parent.removeView(view)
            }
        }

        fun configRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
            recyclerView.layoutManager = layoutManager
            // This tells RecyclerView that adapter content changes do not change its own size, so
            // callers should use it only where that holds.
            recyclerView.setHasFixedSize(true)
            recyclerView.itemAnimator = DefaultItemAnimator()
        }

        fun configRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, itemDecoration: RecyclerView.ItemDecoration?) {
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            recyclerView.itemAnimator = DefaultItemAnimator()
            // A null decoration is skipped. Each call adds one more decoration, so calling twice
            // on the same RecyclerView stacks them.
            if (itemDecoration != null)
                recyclerView.addItemDecoration(itemDecoration)
        }

        fun getMD5(str: String):String{
            var hexString: StringBuffer? = null
            try{
                //加密规则是md5
                var md5: MessageDigest = MessageDigest.getInstance("MD5")

                // Kotlin's toByteArray defaults to UTF-8, so the digest is taken over the UTF-8
                // bytes of str.
                var results=md5.digest(str.toByteArray())

                hexString = StringBuffer()
                for (i in results.indices) {
                    var value = results[i].toInt()
                    // Bytes are signed. Adding 256 maps -1 to 255, so toHexString gives ff rather
                    // than ffffffff.
                    value = if (value<0) value + 256  else value

                    // Values below 16 get a leading zero so every byte takes two characters. For
                    // example, 10 becomes 0a, and the 16-byte digest yields 32 hex characters.
                    if (value < 16) {
                        hexString!!.append("0")
                    }

                    hexString.append(Integer.toHexString(value))
                }
            }catch (e:NoSuchAlgorithmException){
                e.printStackTrace()
            }
            return hexString.toString()
        }

        //获取Text Value
        fun TextValue(obj: Any):String {
            // EditText is a TextView, so both branches return the same text. Any other object
            // gives an empty string.
            var strResult=""
            if(obj is EditText)
            {

                strResult =if(obj.text.toString().isEmpty()) "" else obj.text.toString()

            }
            else if(obj is TextView)
            {
                strResult =if(obj.text.toString().isEmpty()) "" else obj.text.toString()
            }
            return strResult;
        }

        fun getStatusHeight(resources: Resources): Int {
            var result:Int = 0
            // Looks up the platform status_bar_height dimen. If it is not found, the id is 0 and
            // the result stays 0.
            var resourceId =resources.getIdentifier("status_bar_height","dimen","android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }

            // The dp value comes from px2dp and is not rounded, unlike pix2dip; for example, 75px
            // at density 3 logs 25.0.
            Log.d("CompatToolbar", "状态栏高度：" + ArmsUtils.px2dp(resources, result.toFloat()) + "dp")
            Log.d("CompatToolbar", "状态栏高度：" + result + "px")
            return result;
        }

        fun px2dp(resources: Resources, pxVal: Float): Float {
            val scale = resources.displayMetrics.density

            return pxVal / scale

        }

        fun parseWeek(i:Int):String {

            // 1 maps to the label for Monday and 7 to the label for Sunday. Any number outside 1
            // to 7 returns "e".
            return when(i){
                1 -> "一"
                2 -> "二"
                3 -> "三"
                4 ->  "四"
                5 ->  "五"
                6 ->  "六"
                7 ->  "日"
                else -> "e"
            }
        }
    }
}
