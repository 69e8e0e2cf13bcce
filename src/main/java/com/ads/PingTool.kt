/*
 * Runs a four-packet system ping to a host read from string resources. It parses the summary lines
 * of the output into transmitted, received, packet-loss and average-time text, and passes a
 * PingResult to the callback on that background thread.
 */
package com.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader

class PingTool:BaseTool() {

    /**
     * Inclusive at both ends: Math.random() is in [0, 1), so for start 1 and end 6 the value lies
     * in [1, 7) and truncates to 1..6.
     */
    fun randomInt(start:Int, end:Int):Int{
        return (Math.random() * (end - start+1) + start).toInt()
    }

    fun pingNetwork(onResult:(PingResult)->Unit) {
        val transmittedKey = "packets transmitted"
        val receivedKey = "received"
        val packetLossKey = "packet loss"
        val avgKey = "avg"

        GlobalScope.launch(Dispatchers.IO) {
            AsyncUtils.runSafely {
                val process = Runtime.getRuntime().exec("ping -c 4 " + AppContext.getContext().getString(com.pelvitec.tools.R.string.ping_host))
                val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                var str: String? = bufferedReader.readLine()
                var packetLoss:String = ""
                var transmitted:String = ""
                var received:String = ""
                var avg:String = ""
                while (str != null) {
                    if (str.contains(transmittedKey)) {
                        // For "4 packets transmitted, 4 received, 0% packet loss", the text before
                        // the key trims to "4".
                        transmitted = str.substring(0, str.indexOf(transmittedKey)).trim()
                    }

                    if (str.contains(receivedKey)) {
                        // On that same line the slice starts just past "packets transmitted, "
                        // (index 22) and ends at "received" (25), giving " 4 ", which trims to
                        // "4".
                        received = str.substring(
                            str.indexOf(transmittedKey) + transmittedKey.length + 1,
                            str.indexOf(receivedKey)
                        ).trim()
                    }

                    if (str.contains(packetLossKey)) {
                        packetLoss = str.substring(
                            str.indexOf(receivedKey) + 10,
                            str.indexOf("%") + 1
                        )
                    }

                    if (str.contains(avgKey)) {
                        // For "rtt min/avg/max/mdev = 10.1/12.3/14.5/1.2 ms", searching from index
                        // 20 finds the slash at 27, and the text up to the next "." gives "12ms".
                        val index = str.indexOf("/", 20)
                        avg = "${str.substring(index + 1, str.indexOf(".", index))}ms"
                    }
                    str = bufferedReader.readLine()
                }
                bufferedReader.close()
                process.destroy()

                // Runs on a GlobalScope IO thread, so the blocking ping holds up no other work. Any
                // field whose line was not found stays "".
                onResult(PingResult(packetLoss,transmitted,received,avg))
            }
        }

    }

}
