package com.ads

import androidx.fragment.app.Fragment

/** The base of the main screen's tab fragments. */
open class BaseFragment : Fragment()
