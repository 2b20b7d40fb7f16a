// Stand-in for gomobile's generated `go.error` (the Go `error` interface as bound to Java by
// gomobile): exceptions thrown by the bound routing engine implement it. No artifact serves the
// gomobile bindings of the routing engine.
@file:Suppress("ClassName")

package go

interface error {
    fun error(): String
}
