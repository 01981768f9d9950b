package app.home

import com.elvano.videomaker.video_service.VideoResponse
import retrofit2.Response

/**
 * Reducer for a category's templates answered by the server: kind 1 puts the answer's templates
 * into the grid in place of the old ones, any other kind adds them after the old ones (a further
 * page); both mark [categoryId] as the selected category.
 */
class SetVideosStateReducer(
    private val response: Response<VideoResponse>,
    private val categoryId: String,
    private val kind: Int
) : (HomeState) -> HomeState {

    override fun invoke(state: HomeState): HomeState {
        val videos = response.body()?.items.orEmpty()
        return when (kind) {
            1 -> state.copy(videos = videos, chosenCategory = categoryId)
            else -> state.copy(videos = state.videos + videos, chosenCategory = categoryId)
        }
    }
}
