/*
 * Holds one shared pending task behind a queue of security gates. Callers add gates with enqueue
 * or its aliases, put the task into callUnit, then call runNext. A screen that later satisfies a
 * gate calls runNext again on the same instance from getInstance. The gate list and the three task
 * slots are the only state, and they persist for the process's lifetime.
 */
package com.garvarex.exchange.util.clasp

import app.util.call.CallTask
import app.util.security.SecurityGate

/**
 * The app-wide pending call: a task that runs once every queued gate (logged in, security set) holds.
 * A gate that fails sends the user to satisfy it and the chain stops there; the screens that satisfy
 * it (login, gesture check) call [runNext] to re-check the gates and run the task.
 */
class SingleCall private constructor() {

    /** The pending task; callers name it action, task or next, the first one set runs. */
    class CallUnit {
        @JvmField var action: CallTask? = null
        @JvmField var task: CallTask? = null
        @JvmField var next: CallTask? = null
    }

    @JvmField val callUnit = CallUnit()
    /**
     * Another name for callUnit, since both fields hold the same object.
     */
    @JvmField val state = callUnit
    private val gates = ArrayList<SecurityGate>()

    /**
     * Gates are checked in the order they are added, and a gate added twice is checked twice.
     */
    fun enqueue(gate: SecurityGate): SingleCall = apply { gates.add(gate) }

    fun pushCall(gate: SecurityGate): SingleCall = enqueue(gate)

    fun addValidator(gate: SecurityGate): SingleCall = enqueue(gate)

    fun addValid(gate: SecurityGate): SingleCall = enqueue(gate)

    /** Drops the pending task and gates. */
    fun reset() {
        callUnit.action = null
        callUnit.task = null
        callUnit.next = null
        gates.clear()
    }

    fun clear() = reset()

    /**
     * Checks the gates in order. At the first that fails, asks it to send the user on and returns
     * false (the gate stays queued). When all hold, runs the pending task once (if any), clears the
     * call and returns true.
     */
    fun runNext(): Boolean {
        while (gates.isNotEmpty()) {
            val gate = gates[0]
            // enableLock may satisfy the gate at once, and only a gate that still fails stops the
            // chain while staying first in line. For example, gates [login, gesture] with login
            // unmet return false and keep both.
            if (!gate.isSecured()) {
                gate.enableLock()
                if (!gate.isSecured()) return false
            }
            gates.removeAt(0)
        }
        val pending = callUnit.action ?: callUnit.task ?: callUnit.next
        // Clearing before the call lets the task queue a new call on this shared instance without
        // that call being wiped afterwards.
        reset()
        pending?.call()
        return true
    }

    fun doCall(): Boolean = runNext()

    companion object {
        private val shared by lazy { SingleCall() }

        /** The Java form `SingleCall.companion` of the companion. */
        @JvmField val companion: Companion = this

        @JvmStatic fun getInstance(): SingleCall = shared

        /** The shared call (the one the login and gesture screens resume). */
        @JvmStatic fun create(): SingleCall = shared
    }
}
