/*
 * Checks under Robolectric that every XML file in the layout resource folder has a matching
 * R.layout entry and inflates. It also finds each generated ViewBinding class in the databinding
 * package, inflates it, and asserts that every public instance field is non-null, recursing into
 * included bindings. Finally it asserts that each class's static bind rejects an empty
 * FrameLayout.
 */
package com.selvizo.exhibition.res

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.selvizo.exhibition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * The theme is applied so layouts that use AppTheme attributes can resolve them; the inflater
     * below inherits this context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Every public view and included binding of a binding is found. */
    private fun assertBound(binding: ViewBinding, name: String) {
        assertNotNull(name, binding.root)
        // Public fields include inherited ones, and statics are dropped, so only the views and
        // child bindings the binding holds are checked.
        for (field in binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }) {
            val value = field.get(binding)
            assertNotNull("$name.${field.name}", value)
            // An included layout appears as a nested binding and is checked under a dotted name
            // such as "Outer.inner", so a failure names the full path.
            if (value is ViewBinding) assertBound(value, "$name.${field.name}")
        }
    }

    @Test
    fun everyLayoutInflatesAndEveryBindingBindsItsViews() {
        // The path is relative, so it only resolves when tests run from the module directory; the
        // !! fails at once if the folder is absent.
        val files = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val layouts = R.layout::class.java.fields.filter { it.name in files }
        // The fields were filtered by file name, so equality fails exactly when some layout file
        // has no R.layout field.
        assertEquals(files, layouts.map { it.name }.sorted())
        for (layout in layouts) {
            // A parent is passed so the root's layout params resolve, while attachToRoot false
            // still returns the layout's own root; any inflation error is rethrown naming the
            // layout.
            val view = runCatching { inflater.inflate(layout.getInt(null), FrameLayout(context), false) }
                .getOrElse { throw AssertionError("layout ${layout.name}", it) }
            assertNotNull(layout.name, view)
        }

        val pkg = "com.selvizo.exhibition.databinding"
        // Each URL must be a plain directory, since File(toURI) and list() do not read inside
        // jars; names containing '$' are inner classes and are skipped.
        val bindings = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith(".class") && '$' !in it }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
        // A floor on the count keeps an empty scan from letting the loop below pass with nothing
        // checked.
        assertTrue(bindings.size >= 20)
        for (type in bindings) {
            val inflate = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            val binding = try {
                // The static method is called with a null receiver; reflection wraps its failure,
                // so the cause is unwrapped into the assertion.
                inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
            } catch (e: InvocationTargetException) {
                throw AssertionError("${type.simpleName} does not bind its layout", e.cause)
            }
            assertBound(binding, type.simpleName)
            // bind() refuses a view that lacks the binding's views.
            val bind = type.getMethod("bind", View::class.java)
            // Reflection wraps any exception thrown inside bind, so an InvocationTargetException
            // means bind itself refused the view.
            val refused = runCatching { bind.invoke(null, FrameLayout(context)) }.exceptionOrNull()
            assertTrue(type.simpleName, refused is InvocationTargetException)
        }
    }
}
