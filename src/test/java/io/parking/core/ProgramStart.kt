package io.parking.core

import io.parking.core.ui.follow
import io.parking.core.ui.launch
import io.parking.core.ui.screen
import io.parking.core.ui.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ParkingServer

/**
 * The program's start (README, "Starting the program"): the stand-in server, then the launcher
 * activity through the manifest, with Robolectric as the host; prints what shows.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {
    @Test
    fun start() {
        // The port must be the one the app's URL strings name; DataStack uses the same one.
        val server = ParkingServer(8089).start()
        try {
            val activity = launch().follow()
            println("activity: ${activity.javaClass.name}")
            println("screen:   ${activity.screen().javaClass.name}")
            println("texts:    ${activity.texts()}")
        } finally {
            // Stopping in finally means a failed launch still frees the port for later tests.
            server.stop()
        }
    }
}
