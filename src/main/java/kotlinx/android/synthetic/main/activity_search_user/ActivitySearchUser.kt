/*
 * Extension properties giving an Activity short access to the search-user screen's views. Each
 * read runs findViewById with the matching id, so nothing is cached, and a view is reachable only
 * once the activity's layout holding that id is set. emptyView and errorView come back as
 * GenericActionViewGroup.
 */
package kotlinx.android.synthetic.main.activity_search_user

import android.app.Activity
import android.view.View
import android.widget.*
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sylefen.mobile.R
import com.sylefen.mobile.view.GenericActionViewGroup

val Activity.parentLayout: View get() = findViewById(R.id.parentLayout)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val Activity.headerTextView: TextView get() = findViewById(R.id.headerTextView)
val Activity.viewFlipper: ViewFlipper get() = findViewById(R.id.viewFlipper)
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.emptyView: GenericActionViewGroup get() = findViewById(R.id.emptyView)
val Activity.errorView: GenericActionViewGroup get() = findViewById(R.id.errorView)
