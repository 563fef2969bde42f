package media

/** Supplies the media links (images, videos) inbox entries may carry. */
interface MediaLinkModelsProvider
