// Stand-in for androidx.car.app:app's navigation Trip (the Android Auto car host library), which the
// offline repository this build reads from does not hold; only the members the app calls. Replace it
// by the library once android-libs resolves androidx.car.app.
package androidx.car.app.navigation.model

class Trip private constructor(val isLoading: Boolean) {
    class Builder {
        private var loading = false

        fun setLoading(isLoading: Boolean): Builder = apply { loading = isLoading }

        fun build(): Trip = Trip(loading)
    }
}
