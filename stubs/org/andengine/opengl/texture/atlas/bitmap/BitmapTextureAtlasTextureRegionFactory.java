// Stand-in for the 2D engine's texture region factory (the engine can't be had here): opens the
// image asset under the base path and sizes the region from it; a tiled region is cut into
// columns x rows equal tiles. A missing asset throws, naming its path.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		// Accepts any string; the engine's throws unless empty or ending in a slash.
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
			String pAssetPath, int pTextureX, int pTextureY) {
		// Reads only the size; unlike the engine, adds nothing to the atlas.
		int[] size = imageSize(pContext.getAssets(), pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			AssetManager pAssetManager, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns,
			int pTileRows) {
		int[] size = imageSize(pAssetManager, pAssetPath);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0] / pTileColumns,
				size[1] / pTileRows, pTileColumns * pTileRows);
	}

	private static int[] imageSize(AssetManager pAssetManager, String pAssetPath) {
		String path = sAssetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing image asset: " + path, e);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
