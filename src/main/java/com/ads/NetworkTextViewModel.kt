package com.ads

import androidx.lifecycle.ViewModel

/** The speed test screen's view model (Koin provides it); the screen keeps its state itself. */
class NetworkTextViewModel : ViewModel()
