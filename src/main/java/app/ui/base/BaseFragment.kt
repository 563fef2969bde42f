package app.ui.base

import androidx.fragment.app.m_2

/**
 * Declares no members, so it behaves exactly as its superclass.
 */
class BaseFragment : m_2()
