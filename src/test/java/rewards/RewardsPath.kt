package rewards

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import app.home.sections.SolutionCardView
import com.ralrerix.myoldmutual.home.model.ProductCategory
import testing.StartedApp
import java.io.File

/** The way a member goes into rewards: home, then the bottom bar's Rewards item or home's Rewards card. */
object RewardsPath {

    /** Signs in and shows home, where the sign-in flow ends. */
    fun home(): MainActivity = StartedApp.signIn()

    /** Taps the shown text view reading [text] (or the nearest clickable view holding it). */
    fun tapText(main: MainActivity, text: String) {
        var target: View? = null
        // Looked up afresh until shown and enabled: a modal that is leaving may still hold the same word.
        StartedApp.until {
            var view: View? = textView(main, text)
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            target = view?.takeIf { it.isShown && it.isEnabled }
            target != null
        }
        target!!.performClick()
    }

    private fun textView(main: MainActivity, text: String) =
        StartedApp.find<TextView>(main.window.decorView).firstOrNull { it.text.toString() == text }

    /** Home, then the bottom bar's Rewards item, once home has the member's rewards: the dashboard with its points. */
    fun dashboard(): MainActivity {
        val main = home()
        StartedApp.until { StartedApp.find<SolutionCardView>(main.window.decorView).any { it.solution.type == ProductCategory.REWARDS } }
        StartedApp.tab(main, R.id.rewardsFragment)
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsFragment && "1 500" in StartedApp.texts(main.window.decorView) }
        return main
    }

    fun screenshot(main: MainActivity, name: String) {
        StartedApp.idle()
        val view = main.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
