package app.ui3

import androidx.appcompat.app.AppCompatActivity
import sr.b_2

/**
 * Each instance gets its own disposables, created with the activity; d() is called on it once, in
 * onDestroy.
 */
abstract class DisposingActivity : AppCompatActivity() {


    public final val disposables: b_2


    init {
        this.disposables = b_2()
    }

    public override fun onDestroy() {
        super.onDestroy()
        this.disposables.d()
    }


}
