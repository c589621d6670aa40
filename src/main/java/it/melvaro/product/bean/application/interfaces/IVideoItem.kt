package it.melvaro.product.bean.application.interfaces

/**
 * Marks a document that is a video, so the full-screen viewer opens the video player for it
 * instead of the image viewer.
 */
interface IVideoItem
