/*
 * Handles Rx emissions for the profile screen, with behaviour picked by the branch number. Branch
 * 0 stores a Bitmap on the fragment and shows it; any other number treats the value as a login
 * status.
 */
package coffee.fore2.fore.screens

import android.graphics.Bitmap
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import io.reactivex.rxjava3.functions.Consumer

class ProfileConsumer(private val fragment: ProfileFragment, private val branch: Int) : Consumer<Any>{
    override fun accept(value: Any) {
        when(branch){
            0 -> {

                val bmp = value as Bitmap

                fragment.profileBitmap = bmp
                fragment.profilePictureImage.setImageBitmap(bmp)
            }
            else -> {

                val status = value as UserRepository.LoginStatus
                // When logged in, the profile is loaded and camera permission is checked again;
                // any other status sends the user to login.
                if (status == UserRepository.LoginStatus.LOGIN) {
                    fragment.viewModel.loadProfile {}
                    fragment.viewModel.cameraPermissionGranted = PermissionHelper.isPermissionGranted(
                        android.Manifest.permission.CAMERA)
                } else {
                    fragment.navigateToLogin()
                }
            }
        }
    }
}
