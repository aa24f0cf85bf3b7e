package app.loader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher

/** One load: the key of its source and the fetcher that gets the data (Glide's ModelLoader.LoadData). */
class LoadRequest(val sourceKey: Key, val fetcher: DataFetcher<*>)
