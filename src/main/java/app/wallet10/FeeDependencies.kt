/*
 * Groups four collaborators. PopupModelMapper reads buyGateway from it, and TxOptionMapper reads
 * mapper.
 */
package app.wallet10

import buy.BuyGateway
import mapper.TxConverter
import socket.SocketInteractor
import settings.SettingsStore

class FeeDependencies(val socketInteractor: SocketInteractor, val buyGateway: BuyGateway, val mapper: TxConverter, val syncManager: SettingsStore)
