/*
 * Test screen whose button opens OtherFlutterAct on a new engine, passing the settings route as
 * the route extra.
 */
package com.selvizo.exhibition.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.selvizo.exhibition.cst.FlutterRoute
import com.selvizo.exhibition.databinding.TestBinding

class TestAct : AppCompatActivity() {
    private lateinit var binding: TestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TestBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent: Intent =
                    OtherFlutterAct.withNewEngine().build(this@TestAct)
                intent.putExtra("route", FlutterRoute.ROUTE_SETTING)
                startActivity(intent)
            }
        })
    }
}
