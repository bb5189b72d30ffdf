package cn.finalteam.galleryfinal.model;

/**
 * Stands in for GalleryFinal's PhotoInfo: the picked photo's file path.
 */
public class PhotoInfo {
	private final String photoPath;

	public PhotoInfo(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getPhotoPath() {
		return photoPath;
	}
}
