package app.ui3

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * Each instance gets its own disposables, created with the activity; dispose() is called on it once, in
 * onDestroy.
 */
abstract class DisposingActivity : AppCompatActivity() {


    public final val disposables: CompositeDisposable


    init {
        this.disposables = CompositeDisposable()
    }

    public override fun onDestroy() {
        super.onDestroy()
        this.disposables.dispose()
    }


}
