package com.galrotra.galrotra.car.v2.mapbox.mapfolds

import com.galrotra.galrotra.car.v2.mapbox.handlers.OnStyleLoaded

/** The car map's layer folds, set up first when the style loads (the first of the car's style-loaded handlers). */
class AAFoldManager : OnStyleLoaded
