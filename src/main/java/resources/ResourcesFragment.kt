/*
 * Shows a Tron account's resources screen. The injected ResourcesViewModel is the presenter: its
 * items feed a ResourcesAdapter in a vertical list, and the title's back button feeds its back
 * action. createPresenter returns the lateinit pm, so injectDependencies must have run first or
 * the access throws. ResourcesBinder builds the binding by looking up the recycler view and the
 * title include.
 */
package resources

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment2
import app.wallet6.ResourcesInjector
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenTronResourcesBinding
import javax.inject.Inject
import kotlin.jvm.internal.FunctionReferenceImpl
import presentation.Presenter
import pm.bindTo
import resourcelist.ResourcesAdapter
import extensions.clicks
import views.ViewLookup
import widgets.IncludeBinding

class ResourcesFragment : BaseFragment2(R.layout.screen_tron_resources) {

    @Inject
    lateinit var pm: ResourcesViewModel

    val adapter = ResourcesAdapter(MemoClickSupplier(this))

    override fun onBindPresenter(p: Presenter) {
        (p as ResourcesViewModel).run {
            // Each list the view model emits replaces the adapter's contents through submitList.
            items bindTo adapter::submitList
            (binding as ScreenTronResourcesBinding).widgetTitle.backButton.clicks() bindTo backAction
            (binding as ScreenTronResourcesBinding).widgetTitle.titleText.setText(R.string.resources_title)
        }
    }

    override fun bindingFactory(): (View) -> ScreenTronResourcesBinding {
        return ResourcesBinder.INSTANCE
    }

    override fun injectDependencies() {
        // If the injector lookup returns null, inject is skipped and pm stays uninitialised.
        App.injectors.get<ResourcesInjector>(this, ResourcesInjectorFactory(this))?.inject(this)
    }

    override fun createPresenter(): Presenter {
        return pm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ScreenTronResourcesBinding).recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            adapter = this@ResourcesFragment.adapter
        }
    }

    /**
     * Builds ScreenTronResourcesBinding from the root view, which must be a ConstraintLayout or
     * the cast in invoke throws.
     */
    class ResourcesBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
        (View) -> ScreenTronResourcesBinding {

        override fun invoke(p0: View): ScreenTronResourcesBinding {
            // id is reassigned before each lookup, so the error path below names whichever view
            // was not found.
            var id = R.id.recycler_view
            val recyclerView = ViewLookup
                .findView(
                    id,
                    p0
                ) as RecyclerView?

            if (recyclerView != null) {
                id = R.id.widget_title
                val view = ViewLookup
                    .findView(
                        id,
                        p0
                    )

                if (view != null) {
                    return ScreenTronResourcesBinding(
                        p0
                                as ConstraintLayout,
                        recyclerView,
                        IncludeBinding.bind(
                            view
                        )
                    )
                }
            }

            // Reached when either lookup returns null; a missing title include, for example, puts
            // the resource name of R.id.widget_title in the message.
            val resourceName = p0.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        companion object {
            @JvmField
            val INSTANCE = ResourcesBinder(
                1,
                ScreenTronResourcesBinding::class.java,
                "bind",
                "bind(Landroid/view/View;)Lio/noone/androidwallet/databinding/ScreenTronResourcesBinding;",
                0
            )
        }
    }
}
