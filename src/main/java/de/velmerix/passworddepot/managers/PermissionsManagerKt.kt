package de.velmerix.passworddepot.managers
