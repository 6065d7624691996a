package app.ui

/**
 * NewsListFragment's name for its result, load-more and refresh callbacks (mode 0 login result,
 * 1 news detail result), which NewsFragmentCallbacks implements.
 */
typealias NewsFragmentListeners = NewsFragmentCallbacks
