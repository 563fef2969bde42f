package adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/** The holder an adapter delegate binds its item in: its [item], its view binding, and bind { }. */
typealias AdapterScope = AdapterDelegateViewBindingViewHolder<*, *>
