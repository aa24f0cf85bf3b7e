/*
 * Gallery screen that lists the images in the app's Pictures subfolder in a grid and shows a
 * placeholder view when none are found. loadImageFiles builds the list, setupAdapter gives it to a
 * fresh MediaListAdapter, and updateEmptyState switches between the grid and the placeholder. The
 * list is built in onCreate. It is rebuilt on a successful result for request 1, and in onResume
 * whenever the files on disk differ from those shown.
 */
package naveen.LovelyRose.activities.screens

import activity.ToolbarActivity
import app.adapters.MediaListAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.AppBackPressCallback
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.ToolCallbackDispatcher
import sorting.FileNameComparator
import java.io.File
import java.util.Locale
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ActivitySaveFilesBinding

class SaveFileActivity : ToolbarActivity(0) {
    lateinit var binding: ActivitySaveFilesBinding
    /**
     * Replaced rather than changed in place on each reload; each adapter built by setupAdapter
     * holds whatever list was current when it was made.
     */
    var savedFiles = ArrayList<File>()
    lateinit var onBack: AppBackPressCallback
    var adapter: MediaListAdapter? = null

    @SuppressLint("NewApi")
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaveFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // Hidden at first; the updateEmptyState call inside setupAdapter decides which view shows.
        binding.relativeLayout.visibility = View.GONE
        // Columns are chosen from this first load only: 1 file gives 1 column, 0 or 2 to 4 files
        // give 2, and 5 or more give 3. Later reloads keep this layout manager.
        savedFiles = loadImageFiles()


        // If there's only one image, show it in a full-screen layout (e.g., 1 column)
        if (savedFiles.size == 1) {
            binding.recyclerView.layoutManager =
                GridLayoutManager(this, 1) // One column, full-width layout
        }


        // For two to four images, display them in a grid view with 2 columns
        else if (savedFiles.size <= 4) {
            binding.recyclerView.layoutManager =
                GridLayoutManager(this, 2) // Two columns, grid layout
        } else {
            binding.recyclerView.layoutManager =
                GridLayoutManager(this, 3) // Three columns, grid layout
        }
        setupAdapter()

        // Handle the back button press using the OnBackPressedDispatcher
        onBack = AppBackPressCallback(this, 3)

        onBackPressedDispatcher.addCallback(this, onBack)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
    fun loadImageFiles(): ArrayList<File> {
        val newFiles = ArrayList<File>()
        // Reads the shared Pictures/<app_labels> folder on external storage, not the app-private
        // files directory.
        val path = Environment.getExternalStorageDirectory()
            .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getString(
            R.string.app_labels
        )
        val directory = File(path)
        // listFiles returns null when the folder is missing or cannot be listed, which leaves the
        // result empty.
        val fileList = directory.listFiles()
        if (fileList != null) {
            // The extension is the text after the last dot, lower-cased, so "A.PNG" passes, while
            // a name with no dot has no extension and is dropped.
            val supportedExtensions = arrayOf("jpg", "jpeg", "png", "webp") // supported image extensions

            // 1) Filter to only supported image files
            val imageFiles = fileList.filter { file ->
                val ext = file.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
                ext in supportedExtensions
            }

            // 2) Sort them

            val sorted = imageFiles.sortedWith(FileNameComparator(3))
            newFiles.addAll(sorted)
        }
        // A scan request is broadcast on every load, including when the folder listing came back
        // null.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(directory))
        sendBroadcast(intent) // Trigger the system to rescan the directory
        return newFiles
    }
    fun setupAdapter() {
        // A new adapter is made on every call rather than updating the previous one.
        adapter = MediaListAdapter(this, savedFiles, ToolCallbackDispatcher(this, 6))
        binding.recyclerView.adapter = adapter
        updateEmptyState()
    }

    fun updateEmptyState() {
        if (savedFiles.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.relativeLayout.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.relativeLayout.visibility = View.VISIBLE
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK reloads; any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            savedFiles = loadImageFiles()
            setupAdapter()
        }
    }
    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first visit loads twice. The comparison
        // then finds no change unless files changed in between.
        val newFiles = loadImageFiles()
        // Any change in the listed files, one replaced by another included, triggers a refresh.
        if (savedFiles != newFiles) {
            savedFiles = newFiles
            setupAdapter()
            updateEmptyState()
        }
    }


}
