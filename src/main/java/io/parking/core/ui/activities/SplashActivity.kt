/*
 * Shows the splash screen by hosting a Conductor router in the splash layout and making a new
 * SplashFragment its root.
 */
package io.parking.core.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.base.BaseActivity
import io.parking.core.ui.login.SplashFragment

class SplashActivity : BaseActivity() {
    override val screenName = "splash"
    private lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Passing null instead of savedInstanceState means no router backstack is restored, so the
        // root is set fresh on every creation.
        router = Conductor.attachRouter(this, findViewById<FrameLayout>(ViewIds.router_content)!!, null)
        router.setRoot(RouterTransaction.with(SplashFragment()))
    }

}
