/*
 * Hosts Flutter content in a FlutterFragment placed in R.id.fragment_container, starting at the
 * settings route.
 */
package com.selvizo.exhibition.test

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.selvizo.exhibition.R
import com.selvizo.exhibition.cst.FlutterRoute
import io.flutter.embedding.android.FlutterFragment

class OtherFlutterByFragment : FragmentActivity() {
    private var flutterFragment:FlutterFragment?=null
    companion object{
        private val TAG_FLUTTER_FRAGMENT="flutter_fragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flutter_byfragment)
        // Looks the fragment up by tag first, so a fragment the FragmentManager restored after
        // recreation is reused instead of a second one being added.
        flutterFragment = supportFragmentManager
            .findFragmentByTag(TAG_FLUTTER_FRAGMENT) as FlutterFragment?
        if(flutterFragment==null){

            //创建fragment 并将fragment添加到当前Activity的容器中
            flutterFragment= FlutterFragment.withNewEngine()
                .initialRoute(FlutterRoute.ROUTE_SETTING)
                .build()
            // The tag given here is what the lookup above finds the next time onCreate runs.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container,
                flutterFragment!!, TAG_FLUTTER_FRAGMENT).commit()
        }
    }

}
